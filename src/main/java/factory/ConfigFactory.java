/*
 * Builds an AppConfig whose base URL is the SERVER_URL meta-data entry, read through the
 * application context.
 */
package factory;

import com.obvalin.bidaai.MintsApplication;
import com.obvalin.bidaai.utils.AppMetaData;

import config.AppConfig;

public class ConfigFactory {

    public static AppConfig create() {
        return new AppConfig(AppMetaData.INSTANCE.readMetaData(MintsApplication.getAppContext(), "SERVER_URL"));
    }
}
