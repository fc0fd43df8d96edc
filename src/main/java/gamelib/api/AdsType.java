package gamelib.api;

/**
 * Names are used as they stand; Vedio is the type shown for rate point 6.
 */
public enum AdsType {
    Banner, Inter, Native, Icon, Vedio, All
}
