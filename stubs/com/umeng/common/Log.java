/*
 * Stand-in for the log switch of the Umeng SDK (com.umeng.common.Log), which no registry serves.
 * Only the member this project uses: the static flag LOG.
 */
package com.umeng.common;

public class Log {
    public static boolean LOG = true;
}
