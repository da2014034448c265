/*
 * Hosts a fragment stack in layout btg_activity and asks for runtime permissions. On a fresh start
 * the intent's "type" extra picks the first fragment: 100 or no extra pushes y with the intent
 * extras, 300 pushes x, and any other value pushes nothing. On API 23 and up, askPermission
 * requests the permissions not yet granted when j.K() allows it. onRequestPermissionsResult then
 * calls g and j for location and phone-state grants.
 */
package com.bugtags.library;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.obfuscated.a;
import com.bugtags.library.obfuscated.e;
import com.bugtags.library.obfuscated.g;
import com.bugtags.library.obfuscated.j;
import com.bugtags.library.obfuscated.x;
import com.bugtags.library.obfuscated.y;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends a {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btg_activity);
        // A non-null savedInstanceState means re-creation, so the first fragment is pushed only on
        // a fresh start and is not added a second time.
        if (savedInstanceState == null) {
            if(getIntent() != null ) {
                int type = getIntent().getIntExtra("type", 100);
                if (type == 100) {
                    pushFragmentToPushStack(y.class, getIntent().getExtras(), false, 0);
                } else if (type == 300) {
                    pushFragmentToPushStack(x.class, null, false, 0);
                }
            }
        }
        // Called on every onCreate, re-creation included; askPermission itself decides whether to
        // prompt.
        askPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Links the requestPermissions call to its case in onRequestPermissionsResult; results with
     * any other request code only reach the super call.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private static final boolean DEBUG = true;

    private void askPermission() {
        // Runtime permission requests exist from API 23; on older versions nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needAskPermssions = j.K();
            // Prompts only when j.K() is false, and calls j.d(true) before building the list.
            if (!needAskPermssions) {
                j.d(true);
                List<String> permissions = new ArrayList<String>();
                if(j.isTrackingLocation()){
                    addPermission(permissions,Manifest.permission.ACCESS_COARSE_LOCATION);
                    addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);

                }
                addPermission(permissions,Manifest.permission.READ_PHONE_STATE);
                addPermission(permissions,Manifest.permission.READ_EXTERNAL_STORAGE);
                addPermission(permissions,Manifest.permission.WRITE_EXTERNAL_STORAGE);


                // addPermission lists only ungranted permissions, so when all are already granted
                // no dialog appears.
                if (permissions.size() > 0) {
                    requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
            }
        }

    }

    private void addPermission(List<String> permissionsList, String permission) {
        // Reached only on API 23 and up, where checkSelfPermission is available.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:

                // permissions and grantResults are parallel, so index i pairs a permission with
                // its result; a cancelled request gives empty arrays and the loop does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    // When both location permissions are granted, g.d().h() runs twice, once per
                    // grant.
                    if(j.isTrackingLocation()){
                        if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                            if(grantResult == PackageManager.PERMISSION_GRANTED){
                                g.d().h();
                            }
                        }

                        if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                            if(grantResult == PackageManager.PERMISSION_GRANTED){
                                g.d().h();
                            }
                        }
                    }

                    if(permission.equals(Manifest.permission.READ_PHONE_STATE)){
                        if(grantResult == PackageManager.PERMISSION_GRANTED) {
                            j.B();
                        }
                    }

                }

        }
    }

    /**
     * 作为功能模块，需要自己控制在栈空了之后finish
     */
    @Override
    public void onStackEmpty(e top) {
        super.onStackEmpty(top);
        finish();
    }
}
