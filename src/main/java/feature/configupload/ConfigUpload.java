package feature.configupload;

/**
 * Uploads of the user's configuration; made once by the component provider.
 */
public class ConfigUpload {
}
