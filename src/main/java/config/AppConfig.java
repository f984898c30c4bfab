package config;

/** App settings. baseUrl ends with "/" (manifest meta-data SERVER_URL). */
public class AppConfig {

    private final String baseUrl;

    public AppConfig(String baseUrl) {
        // The value is stored as read; nothing here adds or checks the trailing slash.
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
