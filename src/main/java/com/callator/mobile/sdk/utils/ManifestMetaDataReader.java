package com.callator.mobile.sdk.utils;

/**
 * Reader of the SDK's meta-data entries in the host's manifest.
 */
public class ManifestMetaDataReader {
}
