/*
 * A singleton object that declares no members, so it holds no state or behavior.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.anvil

object AnvilCommandUtil {

}
