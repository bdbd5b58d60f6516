/*
 * Declares no methods, so implementing it adds no required behaviour.
 */
package io.caldalin.lifehacks.daoimpl;

public interface BaseDAOImpl {

}
