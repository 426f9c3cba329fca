/*
 * Delayed step of PermissionHelper's grant path: when the post fires, it runs the helper's current
 * callback, if any.
 */
package com.zendalor.utils;

class PermissionRetryTask implements Runnable
{
    final PermissionHelper outer;

    PermissionRetryTask(PermissionHelper outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        if (outer.callback != null)
        {
            outer.callback.call();
        }
    }
}
