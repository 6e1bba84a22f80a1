/* Stand-in for the model framework's BLOB domain: the bytes. */
package oracle.jbo.domain;

public class BlobDomain {
    private final byte[] bytes;

    public BlobDomain(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getStorageByteArray() {
        return bytes;
    }
}
