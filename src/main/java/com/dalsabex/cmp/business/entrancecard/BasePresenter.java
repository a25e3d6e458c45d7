package com.dalsabex.cmp.business.entrancecard;

/**
 * UI层MVP模式存在 Presenter
 */
public interface BasePresenter {
}
