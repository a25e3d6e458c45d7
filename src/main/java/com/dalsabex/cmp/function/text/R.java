package com.dalsabex.cmp.function.text;

public final class R {
    public static final class mipmap {
        public static final int ic_launcher=0x7f030001;
        public static final int clear_input_btn=0x7f030000;
    }
}
