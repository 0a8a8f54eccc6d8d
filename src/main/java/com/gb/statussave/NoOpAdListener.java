package com.gb.statussave;

/**
 * An app open ad listener that does nothing upon receiving callbacks.
 */
public final class NoOpAdListener implements PageApp.ShowAdListener {
}
