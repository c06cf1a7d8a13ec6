package com.prisatra.game.bean;

/**
 * The reply of community_sign as the points screen types it; no field of it is read.
 */
public class SiginBean {
}
