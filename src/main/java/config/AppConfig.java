package config;

/** App settings. serverUrl ends with "/" (manifest meta-data SERVER_URL). */
public class AppConfig {

    private final String serverUrl;

    public AppConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
