package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/**
 * Stand-in for Aria (com.arialyy.aria, not served on Maven Central): the entry point of the
 * download calls the app makes. Aria.download(obj) gives obj's receiver: register/unRegister its
 * generated $$DownloadListenerProxy, load a url (new task) or a task id (stop, resume, cancel), and
 * read the tasks.
 */
public class Aria {
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
