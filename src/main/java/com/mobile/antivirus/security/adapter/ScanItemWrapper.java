/*
 * Holder that pairs a result row with the ScanIssue it displays, nothing more.
 */
package com.mobile.antivirus.security.adapter;

import com.mobile.antivirus.security.model.ScanIssue;

/**
 * The issue a result row is bound to.
 */
final class ScanItemWrapper {
    final ScanIssue item;

    ScanItemWrapper(ScanIssue item) {
        this.item = item;
    }
}
