/*
 * Anvil repository contract: adds nothing beyond IBaseRepository.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.anvil

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository

interface IAnvilRepository : IBaseRepository {



}
