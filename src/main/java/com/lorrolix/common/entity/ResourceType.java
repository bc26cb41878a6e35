/*
 * Enumerates twelve resource kinds, from textures and sounds to fonts and skeleton pools.
 */
package com.lorrolix.common.entity;

public enum ResourceType {
    Texture,
    Sound,
    Music,
    BitmapFont,
    ParticleEffect,
    Spine,
    Action,
    Animation,
    UI,
    FreeSkeletonPool,
    I18N,
    FreeBitmapFont,
}
