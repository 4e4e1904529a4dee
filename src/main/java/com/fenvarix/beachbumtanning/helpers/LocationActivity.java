package com.fenvarix.beachbumtanning.helpers;

import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

/**
 * Base of the home screen: the location permissions it asks for go through
 * DynamicPermissionsActivity.requestDynamicPermissions.
 */
public class LocationActivity extends DynamicPermissionsActivity {
}
