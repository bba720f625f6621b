/**
 * Immutable pairing of an int position with a string value, read through package-private getters.
 */
class IndexString {

    private int index;
    private String value;

    IndexString(int index, String value) {
        this.index = index;
        this.value = value;
    }

    int getIndex() {
        return index;
    }

    String getValue() {
        return value;
    }
}
