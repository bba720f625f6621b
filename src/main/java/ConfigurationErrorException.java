/**
 * Data class to handle configuration error exceptions
 */

@SuppressWarnings("serial")
class ConfigurationErrorException extends Exception {
}
