/*
 * Thrown for an HTTP 401 response from the firmware download or status calls.
 */
package a3m.com.dsrl.architecture.datasource.network

class NotAuthorizedException(message: String): Exception(message)
