/*
 * Three priority levels, declared from lowest to highest.
 */
package ec.mrjtools.utils.asnew.task;

public enum TaskPriority
{
    LOW,DEFAULT, HIGH
}
