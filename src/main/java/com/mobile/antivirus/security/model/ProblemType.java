/*
 * The two kinds of ScanIssue; equality compares this kind before the key.
 */
package com.mobile.antivirus.security.model;

/**
 * An app that requests risky permissions, or a risky system setting.
 */
public enum ProblemType {
    AppProblem,
    SystemProblem
}
