package ixvibex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// filtro para o JFileChooser: mostra as pastas e os ficheiros com a extensao dada
class MyFileFilter extends FileFilter
{
  String extension;
  String description;

  MyFileFilter(String extension, String description)
  {
    this.extension = extension;
    this.description = description;
  }

  public boolean accept(File f)
  {
    return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
  }

  public String getDescription()
  {
    return description;
  }
}
