package com.dalsabex.cmp.mediator;

public final class R {
    public static final class string {
        public static final int permission_start_activity=2131166733;
    }
}
