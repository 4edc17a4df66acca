/*
 * Contract for a group record exposing its id, name, image name and example.
 */
package cn.valleria.bless.model.base;

public interface CommonGroup {

    int getGroupId();
    String getName();
    String getImageName();
    String getExample();
}
