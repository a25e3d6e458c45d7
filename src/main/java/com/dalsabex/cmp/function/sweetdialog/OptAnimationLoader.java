package com.dalsabex.cmp.function.sweetdialog;

/**
 * The dialogs' animation loader: the same loader as the toasts', under this package's name.
 */
public class OptAnimationLoader extends com.dalsabex.cmp.function.sweettoast.OptAnimationLoader {
}
