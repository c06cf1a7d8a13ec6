package com.prisatra.game.base;

import com.altebex.game.base.AppConfig;
import com.garrario.library.base.IdUtils;

/**
 * A channel build is one handed out under a partner's channel: the apk's channel (the manifest's
 * CHANNEL, or the one the server handed) is not the app's own id. Those builds offer no downloads
 * or refunds of their own.
 */
public class ChannelUtils {

    public static boolean isChannel() {
        // Written as APPID.equals(channel), so a missing channel counts as a channel build instead
        // of throwing.
        return !AppConfig.APPID.equals(IdUtils.getChannelFromApk());
    }
}
