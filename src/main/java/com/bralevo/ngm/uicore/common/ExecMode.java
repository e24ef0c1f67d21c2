/*
 * Lists execution modes: none, serial, parallel or unknown.
 */
package com.bralevo.ngm.uicore.common;

public enum ExecMode {
    NONE, SERIAL, PARALLEL,
    UNKNOWN
}
