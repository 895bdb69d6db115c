package com.altanex.ui;

import com.bumptech.glide.module.AppGlideModule;

/**
 * No members of its own; all behaviour is inherited from Glide's AppGlideModule.
 */
public final class CoreGlideModule extends AppGlideModule {
}
