package com.c3733.sdk.entity;

/**
 * The game's meta data, kept by GameSDK for the game.
 */
public class MetaData {
}
