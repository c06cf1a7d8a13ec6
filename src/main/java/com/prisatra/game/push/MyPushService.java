/*
 * Runs the push SDK's PushService unchanged; it adds and overrides nothing.
 */
package com.prisatra.game.push;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
