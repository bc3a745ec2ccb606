package feature.ctt;

/**
 * The manager of the click-to-trade component; made once by the component provider.
 */
public class CttManager {
}
