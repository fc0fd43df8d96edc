/*
 * Declares an empty class with no fields or methods.
 */
package vivo.income;

public class RJNativeAds {
}
