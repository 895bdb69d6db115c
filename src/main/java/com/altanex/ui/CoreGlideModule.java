package com.altanex.ui;

import app.support.k_2;

/**
 * No members of its own; all behaviour is inherited from k_2.
 */
public final class CoreGlideModule extends k_2 {
}
