/*
 * Reports whether a newer client version is offered, by comparing the installed version name with
 * the upgrade details stored in common settings. The URL and version getters pass
 * SettingsException on to the caller. isUpgradeRequired turns both settings and package-info
 * failures into false.
 */
package com.callator.mobile.service;

import android.content.Context;

import com.callator.mobile.sdk.dao.CommonSettingsDao;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.soap.element.ClientUpgradeDetailsElement;
import com.callator.mobile.utils.log.SdkLog;

public class ClientUpgradeChecker {
    private Context context;
    private static final String LOG_TAG = "com.callator.mobile.service.h";
    
    private CommonSettingsDao settingsDao;
   
    public ClientUpgradeChecker(Context context) {
        this.context = context;
        this.settingsDao = new CommonSettingsDao();
    }
    
    public String getUpgradeUrl() throws SettingsException {
        return this.settingsDao.getClientUpgradeDetials().getUrl();
    }
    
    public String getUpgradeVersion() throws SettingsException {
        return this.settingsDao.getClientUpgradeDetials().getVersion();
    }
    
    /**
     * Delegates the comparison to VersionComparator, passing the installed version first and the
     * offered version second.
     */
    public boolean isUpgradeRequired() {
        try {
            ClientUpgradeDetailsElement upd = this.settingsDao.getClientUpgradeDetials();
            String currentVersion;
            try {
                currentVersion = PackageManagerHelper.getPackageInfo().versionName;
                VersionComparator comp = new VersionComparator();
                boolean isUpgradeRequired = comp.isUpgradeNeeded(currentVersion, upd.getVersion()); 
                return isUpgradeRequired;
            } catch (PackageManagerHelper.PackageInfoNotAvailableException e) {
                // If the installed version can't be read, a warning is logged and no upgrade is
                // reported.
                SdkLog.warningWithError(LOG_TAG, e.getMessage(), e);
                return false;
            }
            
        } catch (SettingsException e) {
            // Settings could not be read: report no upgrade
        }
        return false;
    }
}
