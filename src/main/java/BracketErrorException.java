/**
 * Data class to handle bracket error exception
 */

@SuppressWarnings("serial")
class BracketErrorException extends Exception {
}
