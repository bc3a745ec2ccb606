package jfix;

/**
 * The data of a contract a security type format (SecTypeFormat) describes.
 */
public interface SecFormatData extends ContractLike {
}
