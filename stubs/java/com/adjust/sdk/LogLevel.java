/* Stand-in for the Adjust SDK (ad attribution, not served): it keeps what it is given where a run can read it, and does nothing else. */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
