class TagReadingException extends Exception {
	private static final long serialVersionUID = 1L;

	// Types of reading errors
	// 	   errType =0 if fail to bind a tag to a declared class constructor
	//     errType =1 if fail to locate tag value
	//
	int errType;
	String msg;
    TagReadingException(int errType, String msg) {
       this.errType = errType;
       this.msg = msg;
    }
	
}
