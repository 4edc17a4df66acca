/*
 * Empty subclass of BaseFragment that adds no fields or behaviour.
 */
package cn.valleria.base;

public class BaseController extends BaseFragment
{

}
