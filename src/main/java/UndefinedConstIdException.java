/**
 * A checked exception type that adds no message or fields.
 */
class UndefinedConstIdException extends Exception {
	private static final long serialVersionUID = 1L;
}
