/*
 * The four states ChangeableSweetToast can display; its one-argument constructor starts in
 * LOADING.
 */
package com.dalsabex.cmp.function.sweettoast.preset.changeable;

public enum ToastType {
    WARNING, LOADING, ERROR, SUCCESS
}
