/*
 * Exposes the kkcore FileUtil under this package without adding any members.
 */
package cn.valleria.base;

public class FileUtil extends cn.valleria.kkcore.utils.FileUtil {
}
