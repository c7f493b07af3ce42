package app.core;

/**
 * The rules of the base yard inventory plugin (StopModule) and of the inventory edit screen: the
 * fixed limits of LimitPolicy, so the remark check agrees with the remark field's maximum.
 */
public class DefaultValidationRules extends LimitPolicy {
}
