/*
 * Names the Anvil data source type, adding no members beyond what IConnectionManager declares.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.anvil

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager

interface IAnvilBleDataSource : IConnectionManager {

}
