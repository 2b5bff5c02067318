/*
 * Empty FileProvider subclass, so the app can declare a provider class of its own.
 */
package com.ralvodor.waterbalance.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
