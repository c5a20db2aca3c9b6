/*
 * Lazily created singleton that checks whether runtime permissions are already granted; below API
 * 23 every check returns true, because runtime permission checks only exist from that level.
 */
package com.daltelio.perfectpersonal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Permissions {
    private static volatile Permissions INSTANCE;

	public static synchronized Permissions get(){
		if (INSTANCE == null)
			INSTANCE = new Permissions();
		return INSTANCE;
	}

    /**
     * Verifica se o app já possui as permissões
     */
    @TargetApi(23)
    public boolean hasSelfPermissions(Activity activity, String[] permissions) {
        // Stops at the first denied permission; an empty array leaves result true.
        if(!isMarshmallow()) return true;
        boolean result = true;
        for (String permission : permissions) {
            result = (activity.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED);
            if(!result)break;
        }
        return result;
    }


    /**
     * Verifica se o app já possui a permissão
     */
    @TargetApi(23)
    public boolean hasSelfPermission(Activity activity, String permission) {
        // The short-circuit keeps checkSelfPermission, which was added in API 23, from being
        // called on older devices.
        return !isMarshmallow() || activity.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isMarshmallow(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
