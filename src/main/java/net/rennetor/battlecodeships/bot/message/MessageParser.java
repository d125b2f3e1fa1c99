/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package net.rennetor.battlecodeships.bot.message;

public class MessageParser {
}
