/*
 * Declares one operation: computing a CMAC tag of the requested byte length over data.
 */
package crypto.aescmac;

public interface CmacFunction {

    byte[] computeCmac(int tagSizeBytes, byte[] data);
}
