class IndexString {

    private int l;
    private String s;

    IndexString(int l, String s) {
        this.l = l;
        this.s = s;
    }

    int getIndex() {
        return l;
    }

    String getValue() {
        return s;
    }
}
